package cn.bingoogolapple.qrcode.core;

/** Stand-in of the BGA scanner's delegate: a = a code was read (its text), a_ = the camera could not be opened. */
public interface k {
    void a(String result);

    void a_();
}
