package com.dallevo.wiiwork.bean;

import java.io.Serializable;

public class ProfessionalTitle implements Serializable {
}
