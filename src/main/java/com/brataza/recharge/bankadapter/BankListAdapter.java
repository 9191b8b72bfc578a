/*
 * Feeds BanksEntity rows into a list view and shows only each bank's name. It reuses the
 * recharge_banks_item layout that BankAdapter also uses, with one BankListViewHolder kept per row
 * view. The adapter starts with the list passed to the constructor, and only updateEntities
 * replaces it.
 */
package com.brataza.recharge.bankadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brataza.app.R;
import com.brataza.recharge.entity.BanksEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BankListAdapter extends BaseAdapter {

    private Context context;
    private List<BanksEntity> entities;
    private ImageLoader imageLoader;

    public BankListAdapter(Context context,List<BanksEntity> entities){
        this.context = context;
        this.entities =entities;
        initImageLoader();
    }

    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Null is ignored and the current list stays; notifyDataSetChanged runs either way, so the
     * list view redraws.
     */
    public void updateEntities(List<BanksEntity> list){
        if(list!=null) {
            this.entities = list;
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Never null after construction with a list, because updateEntities ignores null.
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankListViewHolder holder = null;
        // A row is inflated only when no recycled view is offered, and its holder is stored as the
        // tag for reuse.
        if(convertView==null){
            convertView = View.inflate(context, R.layout.recharge_banks_item, null);
            holder = new BankListViewHolder(this,convertView);
            convertView.setTag(holder);
        }else{
            holder = (BankListViewHolder) convertView.getTag();
        }
        // A null entry leaves the reused row showing its previous name.
        if(entities.get(position)!=null){
            BanksEntity bank = entities.get(position);
            holder.nameText.setText(bank.getBankName());
        }
        return convertView;
    }
}
