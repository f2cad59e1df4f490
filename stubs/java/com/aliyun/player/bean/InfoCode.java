// Stand-in for the Aliyun player SDK's InfoCode: the info kinds the app reads.
package com.aliyun.player.bean;

public enum InfoCode { CurrentPosition, AutoPlayStart }
