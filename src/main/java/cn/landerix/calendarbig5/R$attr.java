package cn.landerix.calendarbig5;

/**
 * This class has no fields, so no attr constant can be referenced. Code that needs one will not
 * compile until an attr resource exists.
 */
public final class R$attr {
    }
