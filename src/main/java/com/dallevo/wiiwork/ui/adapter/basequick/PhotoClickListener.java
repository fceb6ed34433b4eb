/*
 * Turns child clicks in a nested photo grid into calls on ProcessCheckAdapter. It carries the
 * photo list captured at creation, so each grid previews its own photos.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

final class PhotoClickListener implements BaseQuickAdapter.OnItemChildClickListener {

	private final ProcessCheckAdapter owner;
	private final List photoList;

	private PhotoClickListener(ProcessCheckAdapter owner, List photoList) {
		this.owner = owner;
		this.photoList = photoList;
	}
	
	/**
	 * The constructor is private, so this factory is the only way to build one.
	 */
	public static BaseQuickAdapter.OnItemChildClickListener create(ProcessCheckAdapter owner, List photoList) {
		return new PhotoClickListener(owner, photoList);
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		owner.onPhotoChildClick(photoList, adapter, view, position);
	}
}
