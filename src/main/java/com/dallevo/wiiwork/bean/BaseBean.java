/*
 * Empty Serializable base type with serialVersionUID fixed at 1.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

}
