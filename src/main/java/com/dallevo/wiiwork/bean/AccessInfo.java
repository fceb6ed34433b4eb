package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class AccessInfo implements Serializable {
}
