package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class Customer implements Serializable {
}
