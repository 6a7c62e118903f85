// Stand-in for the app's server: what a renter does with a notice pushed to the phone (marks it read
// when it is opened).
package stubserver;

public class PushRoutes implements RouteFile {

    @Override
    public void register(StubServer server) {
        Store store = server.store();

        // The logged-in renter's notice with this recordId becomes read.
        server.post("renter-operation/rentercenter/messages/readMessage", req -> {
            Store.Renter renter = store.renterByToken(req.header("Token"));
            if (renter == null) {
                throw new ApiError("S233021", "登录已失效，请重新登录");
            }
            String recordId = req.require("recordId");
            for (Store.Message message : store.messages) {
                if (message.renterId == renter.id && String.valueOf(message.recordId).equals(recordId)) {
                    message.read = true;
                    return null;
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "No such message: " + recordId);
        });
    }
}
