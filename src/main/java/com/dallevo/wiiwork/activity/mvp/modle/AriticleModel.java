package com.dallevo.wiiwork.activity.mvp.modle;

/** The model side of the earlier article assistant; AriticlePresenter does the loading itself. */
public class AriticleModel {
}
