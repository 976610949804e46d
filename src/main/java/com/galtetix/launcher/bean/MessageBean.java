package com.galtetix.launcher.bean;

public class MessageBean<T> {
}
