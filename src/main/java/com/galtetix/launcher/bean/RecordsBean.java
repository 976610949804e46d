package com.galtetix.launcher.bean;

public class RecordsBean<T> {
}
