/*
 * Binds the sent-red-packet rows of its fragment, reading the fragment's entities list on each
 * call instead of holding its own copy, so replacing that list and notifying is enough to show new
 * data. Each row shows the invest id and date, a send button and a detail link, with its holder
 * cached in the row's tag.
 */
package com.brataza.user.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brataza.app.R;
import com.brataza.user.entity.GetUsedRedEntity;

public class SentRedPacketAdapter extends BaseAdapter {

    final SentRedPacketFragment owner;

    public SentRedPacketAdapter(SentRedPacketFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // An absent or empty list counts as zero rows.
        return owner.entities != null && owner.entities.size() > 0 ? owner.entities.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return owner.entities != null && owner.entities.size() > 0 ? owner.entities.get(i) : i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SentRedPacketHolder holder;
        // Rows are recycled: a view is inflated and its holder stored in the tag only once, and
        // later calls reuse that holder.
        if (convertView == null) {
            convertView = View.inflate(owner.context, R.layout.user_send_repacket_item, null);
            holder = new SentRedPacketHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (SentRedPacketHolder) convertView.getTag();
        }
        if (owner.entities.get(position) != null) {
            GetUsedRedEntity.SendRedEntity item = owner.entities.get(position);
            holder.borrowIdView.setText(item.getInvestId());
            holder.dateView.setText(item.getCreateTime());
            String url = item.getShareUrl();
            // A sharing flag of "0" enables the button with a share listener for this item's url;
            // any other value shows the disabled background and makes the button unclickable.
            if (item.getIsCangrant().equals("0")) {
                holder.sendButton.setOnClickListener(new ShareClickListener(this, url));
                holder.sendButton.setBackground(owner.getResources().getDrawable(R.drawable.btn_send_redpacket_select));
            } else {
                holder.sendButton.setBackground(owner.getResources().getDrawable(R.drawable.btn_send_redpacket_unselect));
                holder.sendButton.setClickable(false);
            }
            holder.detailView.setOnClickListener(new DetailClickListener(this, url));
        }
        return convertView;
    }
}
