/*
 * Callback contract that hands an implementer a list of Employee entities to show.
 */
package com.dallevo.wiiwork.callbacks;

import com.dallevo.wiiwork.mvp.modle.entity.Employee;

import java.util.List;

public interface EmployeeListCallback {
    void showEmployees(List<Employee> employees);
}
