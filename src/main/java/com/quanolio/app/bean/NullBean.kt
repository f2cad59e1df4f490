package com.quanolio.app.bean

//当返回null时，用这个数据类接收
data class NullBean(val data:String)
