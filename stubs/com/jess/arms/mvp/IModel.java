// Stand-in for MVPArms 1.x IModel: the model side of a contract.
package com.jess.arms.mvp;

public interface IModel {
    void onDestory();
}
