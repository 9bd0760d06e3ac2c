package com.pritalia.datas.bean;

/**
 * The center's information, stored as JSON.
 */
public class CenterInfo {
}
