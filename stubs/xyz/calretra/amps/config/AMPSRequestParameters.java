// Stand-in for the AMPS ad SDK (an ad service, not rebuilt): an ad request's parameters.
package xyz.calretra.amps.config;

public class AMPSRequestParameters {

    private String spaceId;
    private int width;
    private int height;

    public String getSpaceId() {
        return spaceId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private final AMPSRequestParameters parameters = new AMPSRequestParameters();

        public Builder setSpaceId(String spaceId) {
            parameters.spaceId = spaceId;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            return this;
        }

        public Builder setWidth(int width) {
            parameters.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            parameters.height = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public AMPSRequestParameters build() {
            return parameters;
        }
    }
}
