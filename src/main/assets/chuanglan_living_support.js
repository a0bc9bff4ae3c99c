// The liveness page's support script: it keeps the camera streams the page opens and stops them when the page
// reports its result (ChuanglanLivingSupport.release).
window.ChuanglanLivingSupport = (function () {
  var streams = [];
  if (navigator.mediaDevices && navigator.mediaDevices.getUserMedia) {
    var open = navigator.mediaDevices.getUserMedia.bind(navigator.mediaDevices);
    navigator.mediaDevices.getUserMedia = function (constraints) {
      return open(constraints).then(function (stream) { streams.push(stream); return stream; });
    };
  }
  return {
    release: function () {
      streams.forEach(function (stream) { stream.getTracks().forEach(function (track) { track.stop(); }); });
      streams = [];
    }
  };
})();
