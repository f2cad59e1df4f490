/*
 * Gives a list of UnlockPageItem its own named type by extending ArrayList without adding members.
 */
package com.quanolio.app.bean

class UnlockPageBean : ArrayList<UnlockPageItem>()
