/*
 * Names a domain by a string, with four shared instances kept in one array. Equality and hashing
 * go by the name alone, so valueOf("taobao") equals taobao even though it is a new object.
 */
package com.alibaba.cchannel.registry.metainfo;

public class Domain {

    public static Domain taobao =new Domain("taobao");

    public static Domain alipay=new Domain("alipay");

    public static Domain aliyun=new Domain("aliyun");

    public static Domain ccp=new Domain("ccp");

    /**
     * Filled by the static block below in the order taobao, alipay, aliyun, ccp.
     */
    public static Domain[] domains=new Domain[4];

    static {
        domains[0]=Domain.taobao;
        domains[1]=Domain.alipay;
        domains[2]=Domain.aliyun;
        domains[3]=Domain.ccp;
    }

    private String name;

    public Domain(String name){
        this.name=name;
    }

    /**
     * Builds a new object on every call, even for the four known names, so compare with equals
     * rather than ==.
     */
    public static Domain valueOf(String name){
        return new Domain(name);
    }

    /**
     * Returns the shared array itself, the same one baseDomains gives, so a write into it is seen
     * by every caller.
     */
    public static Domain[] values(){
        return domains;
    }
    public static Domain[] baseDomains(){
        return domains;
    }

    public String name(){
        return this.name;
    }

    @Override
    public String toString(){
        return this.name;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Domain other = (Domain) obj;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        return true;
    }

}
