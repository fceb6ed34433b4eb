/*
 * Holds process-wide static state shared across screens: the departments and employees currently
 * selected, a scratch map and two counters.
 */
package com.dallevo.wiiwork;

import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.bean.Employee;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TerminalDataMgr {
    // 已选的部门和员工
    public static List<Department> selectDepartments = new ArrayList<Department>();
    public static List<Employee> selectEmployees = new ArrayList<Employee>();

    public static Map<String, Object> tempMap = new HashMap<>();
    public static int messageCount = 0;//消息数量
    public static int workCount = 0;

    /**
     * Four string constants whose values equal their own names, usable as keys or tags.
     */
    public static String Receivables = "Receivables";
    public static String CompleteApply = "CompleteApply";
    public static String CreateApplication = "CreateApplication";
    public static String PlaceOrder = "PlaceOrder";
}
