/* Stand-in for the ad SDK's native ad: a plain ad with headline, body and call to action. */
package c4;

/** A plain native ad; {@code c} is its icon (none here); no rating or advertiser. */
public class p40 extends j3.c_2 {
    public o40 c;
    public final String headline;
    public final String body;
    public final String callToAction;
    public final lr media = new lr();

    public p40(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    @Override
    public String a() {
        return null;
    }

    @Override
    public String b() {
        return body;
    }

    @Override
    public String c() {
        return callToAction;
    }

    @Override
    public String d() {
        return headline;
    }

    @Override
    public Object e() {
        return media;
    }

    @Override
    public Double f() {
        return null;
    }
}
