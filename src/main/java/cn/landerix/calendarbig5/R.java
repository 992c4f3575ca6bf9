package cn.landerix.calendarbig5;

public final class R {
}
