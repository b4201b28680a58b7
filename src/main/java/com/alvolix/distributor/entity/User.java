package com.alvolix.distributor.entity;

import org.litepal.crud.DataSupport;

/**
 * LitePal model that declares no fields of its own.
 */
public class User extends DataSupport {
}
