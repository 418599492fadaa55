// Part of the backend stand-in: this area's endpoints, over its own seed file and the Store.
package stubserver;

final class MineApi {

    static void register(StubServer server) {
    }
}
