package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.Customer. */
public class Customer extends com.dallevo.wiiwork.mvp.modle.entity.Customer {
}
