/*
 * Empty Serializable type, distinct from the entity UmengMessageDao stores.
 */
package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class UmengMessage implements Serializable {
}
