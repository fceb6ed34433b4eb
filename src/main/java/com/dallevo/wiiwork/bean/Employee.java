package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class Employee implements Serializable {
}
