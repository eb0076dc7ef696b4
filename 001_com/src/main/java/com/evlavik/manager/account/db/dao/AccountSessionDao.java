/*
 * Declares an empty public class in the account DAO package, with no fields or methods.
 */
package com.evlavik.manager.account.db.dao;

public class AccountSessionDao{}
