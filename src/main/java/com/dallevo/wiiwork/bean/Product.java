package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.Product. */
public class Product extends com.dallevo.wiiwork.mvp.modle.entity.Product {
}
