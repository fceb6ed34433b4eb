/*
 * Holds one shared Employee whose id is looked up in the session on each call, so comparisons
 * follow logins and logouts without the object being replaced.
 */
package com.dallevo.wiiwork.ui.activity.circlefriends;

import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.util.UserSession;

/**
 * Shared state of the colleague-circle screens.
 */
public class CircleFriendsHelper {

    /**
     * The signed-in user as the circle compares it with the authors of posts and comments: its id
     * is the uid of the employee logged in at the moment of the call ("" before login).
     */
    public static final Employee currentUser = new Employee() {
        @Override
        public String getId() {
            Employee employee = UserSession.getCurrentEmployee();
            return employee == null || employee.getUid() == null ? "" : employee.getUid();
        }
    };

    /**
     * No instances are made; currentUser is reached statically.
     */
    private CircleFriendsHelper() {
    }
}
