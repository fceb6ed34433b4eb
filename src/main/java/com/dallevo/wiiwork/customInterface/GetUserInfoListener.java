/*
 * Callback that AddressBooksFragment invokes with the full contact list after each successful
 * load.
 */
package com.dallevo.wiiwork.customInterface;

import com.dallevo.wiiwork.bean.Employee;

import java.util.List;

public interface GetUserInfoListener{
    void onGetUserInfo(List<Employee> Info);
}
