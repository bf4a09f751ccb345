/*
 * Maps the single-byte acknowledgement codes to four constants, each of which overrides three
 * predicates so callers can ask what kind of ack they hold instead of comparing raw codes.
 * Unrecognised bytes resolve to UNKNOW, whose predicates all return false, so a stray code is
 * never treated as an open, delete or receive.
 */
package com.alibaba.cpush.codec.enums;

public enum AckType {
    /**
     * 未定义
     */
    UNKNOW((byte) -1) {
        @Override
        public boolean isDelete() {
            return false;
        }

        @Override
        public boolean isOpen() {
            return false;
        }

        @Override
        public boolean isReceive() {
            return false;
        }

    },
    /**
     * 打开
     */
    OPEN((byte) 4) {
        @Override
        public boolean isDelete() {
            return false;
        }

        @Override
        public boolean isOpen() {
            return true;
        }

        @Override
        public boolean isReceive() {
            return false;
        }

    },

    /**
     * 删除
     */
    DELETED((byte) 8) {
        @Override
        public boolean isDelete() {
            return true;
        }

        @Override
        public boolean isOpen() {
            return false;
        }

        @Override
        public boolean isReceive() {
            return false;
        }

    },
    /**
     * 送达
     */
    RECEIVED((byte) 3) {
        @Override
        public boolean isDelete() {
            return false;
        }

        @Override
        public boolean isOpen() {
            return false;
        }

        @Override
        public boolean isReceive() {
            return true;
        }

    };

    private byte value;

    private AckType(byte value) {
        this.value = value;
    }

    /**
     * Overloads the built-in valueOf(String) with a linear scan over values(); for example 8
     * yields DELETED, while 5 matches nothing and yields UNKNOW, as does -1.
     */
    public static AckType valueOf(byte value) {
        for (AckType p : AckType.values()) {
            if (p.value == value) {
                return p;
            }
        }
        return UNKNOW;
    }

    public byte getValue() {
        return value;
    }

    /**
     * Each constant overrides the three predicates so that at most one returns true.
     */
    public abstract boolean isDelete();

    public abstract boolean isOpen();

    public abstract boolean isReceive();

}
