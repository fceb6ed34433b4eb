/*
 * Callback interface that hands back an untyped result when a load succeeds.
 */
package com.dallevo.wiiwork.listener;

public interface IDataRequestListener {
	public void loadSuccess(Object Object);
}
