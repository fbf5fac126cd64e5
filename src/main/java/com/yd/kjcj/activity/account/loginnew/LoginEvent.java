package com.yd.kjcj.activity.account.loginnew;

/**
 * Posted after login or logout.
 */
public class LoginEvent {
}
