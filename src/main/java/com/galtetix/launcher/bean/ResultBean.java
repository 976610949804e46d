package com.galtetix.launcher.bean;

public class ResultBean<T> {
}
