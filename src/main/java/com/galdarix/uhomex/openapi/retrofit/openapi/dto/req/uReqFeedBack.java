/*
 * The body nests one FeedbackBean under the feedback field: fill content, title and creator on the
 * bean, then attach it with setFeedback.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi.dto.req;

/**
 * APP反馈 请求dto: {feedback:{content,title,creator}}
 */
public class uReqFeedBack {
    private FeedbackBean feedback;

    public void setFeedback(FeedbackBean feedback) {
        this.feedback = feedback;
    }

    /**
     * The class has setters only, and any field not set stays null.
     */
    public static class FeedbackBean {
        private String content;
        private String title;
        private String creator;

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }
    }
}
