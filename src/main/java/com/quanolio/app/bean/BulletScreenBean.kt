/*
 * Gives a name to a mutable ArrayList of BulletScreenBeanItem, with no added members.
 */
package com.quanolio.app.bean

class BulletScreenBean : ArrayList<BulletScreenBeanItem>()
