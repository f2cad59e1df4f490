// Stand-in for the Aliyun player demo's AliyunShowMoreValue: the values the "more" panel opens with.
package com.aliyun.vodplayerview.view.more;

public class AliyunShowMoreValue {
    private float speed = 1f;
    private int volume;
    private boolean autoJump;
    private int closeTime;

    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public int getVolume() { return volume; }
    public void setVolume(int volume) { this.volume = volume; }
    public boolean isAuto_jump() { return autoJump; }
    public void setAuto_jump(boolean autoJump) { this.autoJump = autoJump; }
    public int getCloseTime() { return closeTime; }
    public void setCloseTime(int closeTime) { this.closeTime = closeTime; }
}
