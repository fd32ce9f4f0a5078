package in.kc.college.c;

/**
 * The signed-in user as the server returns it and the login table keeps it.
 */
public class User2 extends User {
    private String username;
    private String uid;
    private String createdAt;

    public User2(String name, String empid, String email, String username, String uid, String createdAt) {
        setName(name);
        setEmpid(empid);
        setEmail(email);
        this.username = username;
        this.uid = uid;
        this.createdAt = createdAt;
    }

    public String getUsername() {
        return username;
    }

    public String getUid() {
        return uid;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
