/*
 * Handles each page answer for RengouListFragment. On success it clears the rows when the fragment
 * is refreshing, casts the answer to the entity type matching the fragment's type, appends that
 * page and hands the list to the adapter. On failure it steps a load-more page counter back. Both
 * paths dismiss the loading dialog and stop the pull indicators.
 */
package com.brataza.user.ui;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.user.entity.RengouListEntity;
import com.brataza.user.entity.RepayZhaiquanListEntity;
import com.brataza.widgets.toast.ToastHelper;

class RengouCallback implements ResultCallback{
	
	final RengouListFragment fragment;

	RengouCallback(RengouListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(BaseEntity result) {
		fragment.dismissLoading();
		fragment.loading = false ;
		if(result != null && result.isOk()){
			// Clearing here, and not before the request, keeps the old rows on screen until the
			// new first page arrives.
			if(fragment.isRefresh) fragment.dataList.clear() ;
			if (fragment.type.equals("1")) {
				RengouListEntity entity = (RengouListEntity) result;
				fragment.dataList.addAll(entity.getData()) ;
				// A page shorter than pageSize means no rows follow. For example, 7 rows with
				// pageSize 10 sets the footer text, while a full page of 10 leaves it unchanged.
				if(entity.getData().size() < fragment.pageSize){
					fragment.listView.setFootText("没有更多了~");
				}
			}else if (fragment.type.equals("2")) {
				RepayZhaiquanListEntity entity = (RepayZhaiquanListEntity) result;
				fragment.dataList.addAll(entity.getData()) ;
				if(entity.getData().size() < fragment.pageSize){
					fragment.listView.setFootText("没有更多了~");
				}
			}
			
			// The adapter gets the whole accumulated list together with the type each time, not
			// just the new page.
			fragment.adapter.setItems(fragment.dataList,fragment.type) ;
		}else if (result != null){
			ToastHelper.getInstance().show(fragment.context, R.drawable.shibai_bai,result.getRespDesc()) ;
		}
		fragment.stopRefreshing();
	}

	@Override
	public void onFailure(Exception exception,String msg) {
		// Failure also dismisses the dialog and stops refreshing, the same as success. A further
		// page that failed is asked for again by the next load more.
		fragment.dismissLoading();
		fragment.stopRefreshing();
		if (!fragment.isRefresh) {
			fragment.page = fragment.page - 1;
		}
		ToastHelper.getInstance().show(fragment.context, R.drawable.shibai_bai,"请求异常,请检查网络或稍后重试") ;
	}

}
