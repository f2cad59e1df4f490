/*
 * Implements LoginContract.Model with an empty class body, adding no members.
 */
package com.quanolio.app.model

import com.quanolio.app.contract.LoginContract


class LoginModel : LoginContract.Model {



}
