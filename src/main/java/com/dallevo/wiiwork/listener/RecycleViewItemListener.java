/*
 * Click and long-click callbacks for a list item, identified by its position.
 */
package com.dallevo.wiiwork.listener;

public interface RecycleViewItemListener {

	public void onItemClick(int position);

	// 这里定义监听接口，
	boolean onItemLongClick(int position);
}
