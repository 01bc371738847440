/*
 * Advertisement entry whose compareTo orders ads by ascending seq, so a list of them sorts with
 * Collections.sort.
 */
package com.ralleria.printer.sdk.model.me;

//广告
public class AD implements Comparable{
    public int id;
    public String name;
    public String url;
    public String image;
    public int seq;

    @Override
    public String toString() {
        return "AD{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", image='" + image + '\'' +
                ", seq=" + seq +
                '}';
    }

    @Override
    public int compareTo(Object another) {
        if (another instanceof AD) {
            AD anotherAd = (AD) another;
            // This seq minus the other's gives a negative result when this ad comes first; for
            // example 2 - 5 = -3 puts seq 2 before seq 5.
            return this.seq - anotherAd.seq;
        }
        // Any argument that is not an AD compares as equal.
        return 0;
    }
}
