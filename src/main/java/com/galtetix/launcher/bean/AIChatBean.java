package com.galtetix.launcher.bean;

public class AIChatBean {
}
