/*
 * Feeds PayBank rows into a list view and reuses row views through BankViewHolder. Each row shows
 * the bank's logo loaded by the ImageLoader singleton, the bank's name, and a limit line built
 * from limit and daylimit. The adapter starts with the list passed to the constructor, and only
 * updateBanks replaces it.
 */
package com.brataza.recharge.bankadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brataza.app.R;
import com.brataza.recharge.entity.PayBank;
import com.solvonia.frame.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class BankAdapter extends BaseAdapter {

    private Context context;
    private List<PayBank> banks;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public BankAdapter(Context context,List<PayBank> banks){
        this.context = context;
        this.banks = banks;
        initImageOptions();
    }

    private void initImageOptions() {
        // ImageLoader.getInstance returns the process-wide loader that getView uses for the logos.
        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder()
        .cacheInMemory()
        .cacheOnDisc()
        .imageScaleType(ImageScaleType.EXACTLY)
        .resetViewBeforeLoading().build();
    }

    /**
     * A null list keeps the current one; the view is refreshed in both cases.
     */
    public void updateBanks(List<PayBank> list){
        if(list!=null) {
            this.banks = list;
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Never null after construction with a list, since updateBanks ignores null.
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankViewHolder holder = null;
        // A row view is inflated only when none is recycled; its holder is stored as the tag so
        // later calls skip the findViewById lookups.
        if(convertView==null){
            convertView = View.inflate(context, R.layout.recharge_banks_item, null);
            holder = new BankViewHolder(this,convertView);
            convertView.setTag(holder);
        }else{
            holder = (BankViewHolder) convertView.getTag();
        }
        // A null entry is skipped, so the row keeps whatever the reused view showed before.
        if(banks.get(position)!=null){
            PayBank bank = banks.get(position);
            // A null url leaves this empty. A url containing "http:" is used as is. Any other
            // value is treated as a path and prefixed with a fixed site base, so "/logo/a.png"
            // becomes that base followed by "/logo/a.png".
            String bankImgUrl ="";
            if(bank.getImgUrl()!=null){
                if(bank.getImgUrl().contains("http:")){
                    bankImgUrl = bank.getImgUrl();
                }else{
                    bankImgUrl = "https://www.lender.example" + bank.getImgUrl();
                }
            }
            imageLoader.displayImage(bankImgUrl, holder.logoImage);
            holder.nameText.setText(bank.getBankName());
            String dayLimit = "";
            // A null, empty or "0" daylimit gives ",每日无限额"; any other value v gives ",每日限额v万元".
            if(StringUtil.isNotEmpty(bank.getDaylimit())){
                if(bank.getDaylimit().equals("0")){
                    dayLimit = ",每日无限额";
                }else{
                    dayLimit = ",每日限额"+bank.getDaylimit()+"万元";
                }
            }else{
                dayLimit = ",每日无限额";
            }
            // Example: limit "2" with daylimit "5" gives "单笔限额2万元,每日限额5万元"; with daylimit "0" the
            // ending becomes ",每日无限额".
            holder.limitText.setText("单笔限额"+bank.getLimit()+"万元"+dayLimit);
        }
        return convertView;
    }
}
