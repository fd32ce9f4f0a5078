/*
 * Plain holder of three strings; RssFeed reuses it for notices, putting a title in name, a
 * description in empid and a formatted date in email.
 */
package in.kc.college.c;

public class User {
    private String name;
    private String empid;
    private String email;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmpid() {
        return empid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
