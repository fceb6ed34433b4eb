package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.PkType. */
public class PkType extends com.dallevo.wiiwork.mvp.modle.entity.PkType {
}
