package com.dallevo.wiiwork.bean;

/** The earlier screens' name for the same record as mvp.modle.entity.ProfessionalTitle. */
public class ProfessionalTitle extends com.dallevo.wiiwork.mvp.modle.entity.ProfessionalTitle {
}
