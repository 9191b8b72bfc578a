/*
 * Handles results of the list request for ZhaiquanListFragment, writing straight into its
 * package-visible fields. Both outcomes clear the loading flag, close the progress dialog and stop
 * the pull indicators. A failed or not-ok reply shows a toast and rolls back a load-more's page. A
 * good reply replaces or extends the fragment's list and hands it to the adapter.
 */
package com.brataza.zhaiquan.ui;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.widgets.toast.ToastHelper;
import com.brataza.zhaiquan.entity.ZhaiquanListEntity;

class ZhaiquanListCallback implements ResultCallback {
    final ZhaiquanListFragment fragment;
    ZhaiquanListCallback(ZhaiquanListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        fragment.loading=false;
        fragment.dismissProgress();
        // The cast relies on the request having been made with ZhaiquanListEntity.class, as the
        // fragment's loadData does.
        ZhaiquanListEntity entity=(ZhaiquanListEntity) baseEntity;
        if(null==entity||!entity.isOk()){
            String desc=null==entity?"请求异常,请检查网络或稍后重试":entity.getRespDesc();
            ToastHelper.getInstance().show(fragment.context,R.drawable.shibai_bai,desc);
            fragment.undoLoadMore();
        }else{
                // isRefresh picks the mode: a refresh takes the reply's list object itself, and a
                // load-more appends its rows to the existing list.
                if(fragment.isRefresh) {
                    fragment.zhaiquanList=entity.getData();
                } else {
                    fragment.zhaiquanList.addAll(entity.getData());
                }
                // A page shorter than pageSize marks the end: with pageSize 10, a reply of 7 rows
                // sets the footer text.
                if (entity.getData().size() < fragment.pageSize) {
                    fragment.listView.setFootText("没有更多了~");
                }
            // The adapter gets the same list object that the fragment keeps.
            fragment.adapter.setData(fragment.zhaiquanList);
        }
        fragment.stopRefreshAndLoad();
    }

    @Override
    public void onFailure(Exception e, String msg) {
        fragment.loading=false;
        fragment.dismissProgress();
        fragment.stopRefreshAndLoad();
        fragment.undoLoadMore();
        ToastHelper.getInstance().show(fragment.context, R.drawable.shibai_bai,"请求异常,请检查网络或稍后重试");

    }
}
