/*
 * One questionnaire field: verify script and rule strings, watermark text, a required flag,
 * control source/type, name, sort number, an editing flag and a source value. The three survey
 * beans each hold a list of these.
 */
package com.im.sdk.bean.website;

public class QuestionnaireBean {
    public String verify_script;
    public String verify_rule;
    public String watermark_text;
    /**
     * Stored as an int rather than a boolean, so it defaults to 0 when unset.
     */
    public int is_required;
    public String ctl_source;
    public String ctl_type;
    public String name;
    /**
     * Stored as text, so comparing two values as strings orders "10" before "9".
     */
    public String sort_num;
    /**
     * A primitive boolean, so it is false until set.
     */
    public boolean editing;
    public String ctl_source_value;

    @Override
    public String toString() {
        return "QuestionnaireBean{" +
                "verify_script='" + verify_script + '\'' +
                ", verify_rule='" + verify_rule + '\'' +
                ", watermark_text='" + watermark_text + '\'' +
                ", is_required=" + is_required +
                ", ctl_source='" + ctl_source + '\'' +
                ", ctl_type='" + ctl_type + '\'' +
                ", name='" + name + '\'' +
                ", sort_num='" + sort_num + '\'' +
                ", editing=" + editing +
                ", ctl_source_value='" + ctl_source_value + '\'' +
                '}';
    }
}
