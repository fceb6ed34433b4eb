package com.dallevo.wiiwork.mvp.modle.entity;

import java.io.Serializable;

/**
 * 拜访状态
 */
public class VisitState implements Serializable {
}
