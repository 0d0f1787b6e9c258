# Stand-in CAS server: every GET names user U for ticket ST-U, nobody for others.
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        ticket = parse_qs(self.path.partition('?')[2]).get('ticket', [''])[0]
        user = ticket[3:] if ticket.startswith('ST-') else ''
        self.send_response(200)
        self.end_headers()
        self.wfile.write(('<cas:serviceResponse xmlns:cas="http://www.yale.edu/tp/cas"><cas:authenticationSuccess>'
                          '<cas:user>%s</cas:user></cas:authenticationSuccess></cas:serviceResponse>' % user).encode())


HTTPServer(('localhost', 8081), Handler).serve_forever()
